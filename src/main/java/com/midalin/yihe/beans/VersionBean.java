/*
 * Serializable holder of an int id and the strings name and filePath. filePath is stored as given;
 * nothing here checks its form or whether it exists.
 */
package com.midalin.yihe.beans;

import java.io.Serializable;

public class VersionBean implements Serializable{

    private int id;
    private String name;
    private String filePath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

}
