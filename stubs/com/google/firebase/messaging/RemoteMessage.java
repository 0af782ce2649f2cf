// Stand-in for Firebase's RemoteMessage: j() is its notification, whose c() is the title and a()
// the body.
package com.google.firebase.messaging;

public class RemoteMessage {
    private final Notification notification;

    RemoteMessage(String title, String body) {
        this.notification = new Notification(title, body);
    }

    public Notification j() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String c() {
            return title;
        }

        public String a() {
            return body;
        }
    }
}
