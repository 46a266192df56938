package com.selredex.lcommon.base;

/**
 * Marker for the models of the MVP contracts.
 */
public interface BaseModel {
}
