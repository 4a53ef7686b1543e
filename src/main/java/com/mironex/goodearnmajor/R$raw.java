package com.mironex.goodearnmajor;

public final class R$raw {
    /**
     * Type byte 0x0d sets this apart from mipmap; entry index 0.
     */
    public static final int beep=0x7f0d0000;
}
