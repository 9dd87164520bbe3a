/*
 * Converts between JSON text and lists with Gson, building a new Gson instance on every call.
 */
package com.brarivio.longdeproject.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class JsonUtils        {

    /**
     * The generic Type, such as a list of some bean, tells Gson which class to build for each
     * element.
     */
    public static List<?> parseJsonToList(String jsonobject, Type type) {
        List<?> jsonFormat = new Gson().fromJson(jsonobject, type);
        return jsonFormat;
    }

    public static String listToJson(List list){
        try {
            String jsonFormat = new Gson().toJson(list);
            return jsonFormat;
        }catch (Exception e){
            return null;
        }

    }



}
