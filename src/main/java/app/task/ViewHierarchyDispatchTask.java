/*
 * Task that always turns its JSON into a string, with no comparison to earlier data. After the
 * background step, it sends that string to each registered session whose id is in the task's set.
 * Publishers updated after the timestamp, or already in state 3, are skipped.
 */
package app.task;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

import core.TrackedSession;
import publisher.SessionPublisher;
import session.ScriptBridge;
import session.SessionRegistry;
import treewalk.TreeState;

public final class ViewHierarchyDispatchTask extends ViewHierarchyTask {

    public ViewHierarchyDispatchTask(TreeState params, HashSet fieldNames, JSONObject json, long timestamp) {
        super(params, fieldNames, json, timestamp);
    }

    @Override
    public final Object doInBackground(Object[] beans) {
        // Unlike ViewHierarchyCheckTask, nothing is compared or stored in TreeState, so the same
        // hierarchy can be sent again.
        return json.toString();
    }

    @Override
    public final void onPostExecute(String viewHierarchy) {
        SessionRegistry registry = SessionRegistry.instance;
        if (registry != null) {
            for (TrackedSession trackedSession : Collections.unmodifiableCollection(registry.sessions)) {
                if (fieldNames.contains(trackedSession.sessionId)) {
                    SessionPublisher sessionPublisher = trackedSession.publisher;
                    // The state check means a publisher receives this call at most once while its
                    // state stays 3. Example: a second dispatch with a newer timestamp still skips
                    // it.
                    if (timestamp >= sessionPublisher.lastUpdated && sessionPublisher.state != 3) {
                        sessionPublisher.state = 3;
                        ScriptBridge.instance.invoke(sessionPublisher.target(), "setNativeViewHierarchy", viewHierarchy, sessionPublisher.sessionKey);
                    }
                }
            }
        }

        // Runs after every session has been checked.
        super.onPostExecute(viewHierarchy);
    }
}
