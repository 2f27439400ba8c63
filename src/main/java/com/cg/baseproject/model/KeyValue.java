/*
 * Serializable pair of a name and a value, both public and mutable.
 */
package com.cg.baseproject.model;

import java.io.Serializable;

/**
 * 名称/值 对
 */
public class KeyValue implements Serializable {
    public String name;
    public String value;

    public KeyValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
