package com.ralnelor.fakecall.blackpink.kpop.pojo;

/**
 * One entry of BlinkActivity's strJson, read by Gson.
 */
public class PojoJson {
    private String name;

    public String getName() {
        return name;
    }
}
