/*
 * Callback that delivers a SystemTypeBean together with a code string.
 */
package com.midalin.yihe.interfaces;

import com.midalin.yihe.beans.SystemTypeBean;

public interface SystemTypeImpl {
    void loadSystemType(String code, SystemTypeBean bean);
}
