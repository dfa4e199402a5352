/*
 * Wraps a single goods id, set once by the constructor, with no getter.
 */
package com.renteto.parents.x.im.entity;

public class CourseDetailEntity {

    private String goods_id;

    public CourseDetailEntity(String goods_id){
        this.goods_id=goods_id;
    }
}
