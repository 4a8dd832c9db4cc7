/*
 * Three states a task can report: pending, running or finished.
 */
package com.zendetor.support;

public enum TaskStatus {
   PENDING,
   RUNNING,
   FINISHED;
}
