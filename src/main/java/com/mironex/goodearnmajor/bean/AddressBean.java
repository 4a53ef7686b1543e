/*
 * Models a response with a status code, an info text and a nested list of entries, each holding a
 * name, a telephone and an address string.
 */
package com.mironex.goodearnmajor.bean;

import java.io.Serializable;
import java.util.List;

public class AddressBean implements Serializable {

    public String code;
    public String info;
    public AddressBean2 response;

    /**
     * Non-static inner class, so each instance is tied to an enclosing AddressBean, and each
     * AddressBean3 to an enclosing AddressBean2.
     */
    public class AddressBean2 implements Serializable {
        public List<AddressBean3> data;

        public class AddressBean3 implements Serializable {
            public String name;
            public String telephone;
            public String address;
        }
    }
}
