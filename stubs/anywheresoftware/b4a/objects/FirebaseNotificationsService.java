// Stand-in for the B4A Firebase push-messaging library (messages come in as intents).
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class FirebaseNotificationsService {

    public static class FirebaseMessageWrapper {
        /** Topics subscribed to in this process, in order. */
        public static final java.util.List<String> subscribedTopics = new ArrayList<String>();
        private BA ba;
        private String eventName;

        public void Initialize(BA ba, String eventName) {
            this.ba = ba;
            this.eventName = eventName;
        }

        /** "from" is the sender; every other extra is a data entry as text. Raises <event>_messagearrived now. */
        @SuppressWarnings("deprecation")
        public void HandleIntent(Intent i) {
            RemoteMessageWrapper message = new RemoteMessageWrapper();
            message.data.Initialize();
            Bundle extras = i.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    String value = String.valueOf(extras.get(key));
                    if (key.equals("from"))
                        message.from = value;
                    else
                        message.data.Put(key, value);
                }
            }
            ba.raiseEvent(message, eventName + "_messagearrived", message);
        }

        public void SubscribeToTopic(String topic) {
            // Only records the topic in this process's list, unlike the B4A library, which asks
            // Firebase Cloud Messaging to subscribe the device to the topic.
            if (!subscribedTopics.contains(topic))
                subscribedTopics.add(topic);
        }
    }

    public static class RemoteMessageWrapper {
        String from;
        final Map data = new Map();

        public String getFrom() {
            return from;
        }

        public Map GetData() {
            return data;
        }
    }
}
