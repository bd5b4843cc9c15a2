/*
 * Task that compares a view-hierarchy JSON with the last one kept in the shared TreeState, and
 * stores it only when the two differ. After the background step, that new string goes to each
 * registered session whose id is in the task's set, provided the session's publisher was not
 * updated after this task's timestamp. When nothing changed, no session is contacted.
 */
package app.task;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

import core.TrackedSession;
import publisher.SessionPublisher;
import session.ScriptBridge;
import session.SessionRegistry;
import treewalk.TreeState;
import util.JsonUtils;

public final class ViewHierarchyCheckTask extends ViewHierarchyTask {

    public ViewHierarchyCheckTask(TreeState params, HashSet fieldNames, JSONObject json, long timestamp) {
        super(params, fieldNames, json, timestamp);
    }

    @Override
    public final Object doInBackground(Object[] beans) {
        String result = null;
        // A null result means the JSON matched the stored one, so onPostExecute sends nothing.
        if (!JsonUtils.matches(json, ((TreeState) stateProvider).lastJson)) {
            ((TreeState) stateProvider).lastJson = json;
            result = json.toString();
        }
        return result;
    }

    @Override
    public final void onPostExecute(String viewHierarchy) {
        // TextUtils.isEmpty treats both the null result and an empty string as nothing to send.
        if (!TextUtils.isEmpty(viewHierarchy)) {
            SessionRegistry registry = SessionRegistry.instance;
            if (registry != null) {
                for (TrackedSession trackedSession : Collections.unmodifiableCollection(registry.sessions)) {
                    if (fieldNames.contains(trackedSession.sessionId)) {
                        SessionPublisher sessionPublisher = trackedSession.publisher;
                        // A publisher updated after this task's timestamp is skipped, so data
                        // older than its last update is not sent. Example: timestamp 100 against
                        // lastUpdated 120 sends nothing, and against 100 it sends.
                        if (timestamp >= sessionPublisher.lastUpdated) {
                            // State is set to 2 on every send, without checking its current value.
                            sessionPublisher.state = 2;
                            ScriptBridge.instance.invoke(sessionPublisher.target(), "setNativeViewHierarchy", viewHierarchy, sessionPublisher.sessionKey);
                        }
                    }
                }
            }
        }
        // Runs after the sessions are handled, whether or not anything was sent.
        super.onPostExecute(viewHierarchy);
    }
}
