/*
 * Wraps one audition record from the parent auditions response in a public, mutable field.
 */
package com.renteto.parents.app.pay.model;

import com.renteto.parents.api.response.ParentAuditionsResponse;

public class AuditionHolder {
    public ParentAuditionsResponse.Result.Audition audition;

    public AuditionHolder(ParentAuditionsResponse.Result.Audition audition) {
        this.audition = audition;
    }
}
