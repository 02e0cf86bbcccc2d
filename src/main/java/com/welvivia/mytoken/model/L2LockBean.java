package com.welvivia.mytoken.model;

public class L2LockBean {
}
