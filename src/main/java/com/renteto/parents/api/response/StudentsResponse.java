/*
 * Lists a parent's children as Student records that can be passed between screens in a Parcel and
 * copied with clone. The Parcel constructor reads the eight string fields in exactly the order
 * that writeToParcel writes them, and CREATOR rebuilds a Student through that constructor.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class StudentsResponse extends BaseResponse {
    public List<Student> result;

    public static class Student implements Parcelable, Cloneable {
        public String id;
        public String name;
        public String avatar;
        public String birthday;
        /** "1": the parent's default child. */
        public String is_default;
        /** "1" new, "2" returning student. */
        public String is_new_old_student;
        public String relation;
        public String sex;

        public Student() {
        }

        /**
         * The reads must follow the same order as writeToParcel; a new field has to be added at
         * the same position in both, or every later field shifts into the wrong slot.
         */
        protected Student(Parcel in) {
            id = in.readString();
            name = in.readString();
            avatar = in.readString();
            birthday = in.readString();
            is_default = in.readString();
            is_new_old_student = in.readString();
            relation = in.readString();
            sex = in.readString();
        }

        /**
         * super.clone copies the field references, and since every field is an immutable String,
         * assigning a field on the copy leaves the original unchanged.
         */
        @Override
        public Student clone() throws CloneNotSupportedException {
            return (Student) super.clone();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(avatar);
            dest.writeString(birthday);
            dest.writeString(is_default);
            dest.writeString(is_new_old_student);
            dest.writeString(relation);
            dest.writeString(sex);
        }

        @Override
        public int describeContents() {
            // 0 declares no file descriptors or other special objects among the parceled strings.
            return 0;
        }

        /**
         * Android rebuilds Students from a Parcel through this public static field named CREATOR.
         */
        public static final Creator<Student> CREATOR = new Creator<Student>() {
            @Override
            public Student createFromParcel(Parcel in) {
                return new Student(in);
            }

            @Override
            public Student[] newArray(int size) {
                return new Student[size];
            }
        };
    }
}
