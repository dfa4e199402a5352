/*
 * Receives a list of StudentsResponse.Student rows to show, in addition to the BaseView calls.
 */
package com.renteto.parents.x.homework.view;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface StudentsView extends BaseView {
    void showStudents(List<StudentsResponse.Student> students);
}
