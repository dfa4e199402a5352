/*
 * Carries a student id, a merchant id and an isTeacher string, set by the constructor and readable
 * or replaceable through getters and setters.
 */
package com.renteto.parents.x.im.entity;

public class StudentDetailEntity {

    private String student_id;
    private String merchant_id;
    /**
     * Kept as a String rather than a boolean, so it holds whatever value the caller passes.
     */
    private String isTeacher;

    /**
     * Stores the three arguments unchanged; any of them may be null.
     */
    public StudentDetailEntity(String student_id,String merchant_id,String isTeacher){
        this.student_id=student_id;
        this.merchant_id=merchant_id;
        this.isTeacher=isTeacher;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(String isTeacher) {
        this.isTeacher = isTeacher;
    }
}
