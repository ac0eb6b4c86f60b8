/*
 * Holds a single key name, save_data_index.
 */
package com.bririrel.jsx.supervise.interfaces;

public interface ConstSaveData {

	String SAVE_DATA_INDEX = "save_data_index";
}
