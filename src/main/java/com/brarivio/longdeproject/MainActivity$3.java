package com.brarivio.longdeproject;

class MainActivity$3 implements Runnable {
    final MainActivity this$0;

    MainActivity$3(MainActivity mainActivity) {
        this.this$0 = mainActivity;
    }

    public void run() {
    }
}
