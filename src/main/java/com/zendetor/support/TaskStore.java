/*
 * Declares a store of task records keyed by int id. It covers lookup, listing by category,
 * inserting, removing (which reports success as a boolean), status and priority changes, recording
 * failures and errors with their exceptions, bulk deletion and clearing. It also accepts a
 * Callback4 and takes log-style entries that carry a level, a timestamp and a message.
 */
package com.zendetor.support;

import java.util.ArrayList;

public interface TaskStore {

    TaskInfo getItem(int id);

    ArrayList getTasks(int category);

    TaskSummary getSummary();

    void insert(TaskInfo taskInfo);

    boolean remove(int id);

    void markDone(int id);

    void recordFailure(int id, long nextTime, Exception error);

    void setStatus(int status);

    void deleteBefore(long category, int condition, int limit);

    void clear();

    void setCallback(Callback4 callback);

    void setPriority(int priority, int category);

    void deleteTask(int taskId);

    void addEntry(String level, long timestamp, int hour, String msg);

    void addTask(int timestamp, String fileName,
                 long taskId, long fileSize, int status);

    void updateTime(int fileBytes, long sortTime);

    void recordError(int taskId, Exception downloadTime);

    void incrementAttempts(int nextTime);

    void updateLastRun(int taskId, long nextTime);
}
