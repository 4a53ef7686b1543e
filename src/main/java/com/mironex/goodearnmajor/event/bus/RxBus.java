/*
 * Holds an RxJava PublishSubject wrapped in SerializedSubject, which serializes emissions coming
 * from several threads. register and post accept any object.
 */
package com.mironex.goodearnmajor.event.bus;

import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus implements Bus {

    private final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());

    public void register(Object object) {

    }

    public void post(Object object) {

    }
}
