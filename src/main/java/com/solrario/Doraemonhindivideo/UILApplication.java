package com.solrario.Doraemonhindivideo;

import android.app.Application;

import com.onesignal.bb;

public class UILApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        bb.a(this).a();
    }
}
