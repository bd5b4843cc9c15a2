/*
 * Base of the view-hierarchy tasks. It stores a copy of the id set, the JSON and its timestamp,
 * and hands the TreeState to BaseTask.
 */
package app.task;

import java.util.HashSet;

import org.json.JSONObject;

import treewalk.TreeState;

public abstract class ViewHierarchyTask extends BaseTask {

    public final HashSet<String> fieldNames;

    public final JSONObject json;

    public final long timestamp;

    public ViewHierarchyTask(TreeState params, HashSet fieldNames, JSONObject json, long timestamp) {
        super(params);
        // Copied so that later changes to the caller's set do not change which sessions this task
        // sends to.
        this.fieldNames = new HashSet(fieldNames);
        this.json = json;
        this.timestamp = timestamp;
    }
}
