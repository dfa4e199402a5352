/*
 * A chainable wrapper around a HashMap for request parameters; put and putAll return this, and
 * getParams exposes the backing map itself.
 */
package com.renteto.parents.x.homework.presenter;

import java.util.HashMap;
import java.util.Map;

public class ParamMap<T> {

    public Map<String,T> params;

    public ParamMap() {
        params=new HashMap<String,T>();
    }

    // 值为 null 时不加入
    public ParamMap<T> put(String key,T value){
        if (value!=null){
            params.put(key,value);
        }
        return this;
    }

    /**
     * A null map adds nothing; null values inside a non-null map are copied as they are.
     */
    public ParamMap<T> putAll(Map<String,T> par){
        if(par!=null){
            params.putAll(par);
        }
        return this;
    }

    public Map<String,T> getParams(){
        return params;
    }
}
