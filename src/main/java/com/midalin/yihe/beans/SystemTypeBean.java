/*
 * Serializable wrapper around a single int status, which reads 0 until it is set.
 */
package com.midalin.yihe.beans;

import java.io.Serializable;

public class SystemTypeBean implements Serializable{

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
