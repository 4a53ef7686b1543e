/*
 * Pairs an int image value with a boolean flag, both set by the constructor and public afterwards.
 */
package com.mironex.goodearnmajor.bean;

import java.io.Serializable;

public class PrizeBean implements Serializable {

    public int imgSrc;
    public boolean openAmintor;

    public PrizeBean(int imgSrc,boolean openAmintor) {
        this.imgSrc = imgSrc;
        this.openAmintor=openAmintor;
    }
}
