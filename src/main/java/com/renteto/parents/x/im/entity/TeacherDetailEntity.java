/*
 * The page_param of the IM teacher home page: the teacher and the parent looking at it.
 */
package com.renteto.parents.x.im.entity;

public class TeacherDetailEntity {

    private String teacher_id;
    private String parent_id;

    public TeacherDetailEntity(String teacher_id, String parent_id) {
        this.teacher_id = teacher_id;
        this.parent_id = parent_id;
    }
}
