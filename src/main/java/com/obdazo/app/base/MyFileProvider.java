/*
 * FileProvider subclass that adds no behaviour; onCreate only returns the parent's result.
 */
package com.obdazo.app.base;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {

	@Override
	public boolean onCreate() {
		return super.onCreate();
	}
}
