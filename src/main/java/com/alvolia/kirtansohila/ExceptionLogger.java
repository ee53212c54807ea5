/*
 * Records the class name, method name and exception of the latest failure and prints them;
 * printException reads these fields, so it needs an earlier logException call.
 */
package com.alvolia.kirtansohila;

public class ExceptionLogger {
	private String className;
	private String methodName;
	private Exception exception;

	public ExceptionLogger() {
	}

	public void logException(String className, String methodName,
			Exception exception) {
		this.className = className;
		this.methodName = methodName;
		this.exception = exception;
		printException();
	}

	public void printException() {
		System.out.println("Exception Class: " + className);
		System.out.println("Exception Method: " + methodName);
		exception.printStackTrace();
	}
}
