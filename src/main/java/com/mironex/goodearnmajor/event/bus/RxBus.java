package com.mironex.goodearnmajor.event.bus;

import rx.h.c_2;
import rx.h.e_2;
import rx.h.f;

public class RxBus implements Bus {

    private final f<Object, Object> subject = new e_2<>(c_2.b());

    public void register(Object object) {

    }

    public void post(Object object) {

    }
}
