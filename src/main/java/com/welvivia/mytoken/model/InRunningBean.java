package com.welvivia.mytoken.model;

public class InRunningBean {
    public static class RunningBean {}
}
