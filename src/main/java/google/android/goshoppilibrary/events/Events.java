/*
 * Carries one text message as a small event object whose message is fixed when it is constructed.
 */
package google.android.goshoppilibrary.events;

public class Events {



    public static class SI2SA_Message {
        private String message = null;

        public SI2SA_Message( String message ) {
            super();
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

}
