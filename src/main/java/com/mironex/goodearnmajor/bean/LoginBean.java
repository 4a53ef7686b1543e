/*
 * Carries only a code and an info string, with no response payload.
 */
package com.mironex.goodearnmajor.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {

    public String code;
    public String info;
}
