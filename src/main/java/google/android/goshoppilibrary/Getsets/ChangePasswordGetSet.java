package google.android.goshoppilibrary.Getsets;

/**
 * Reply of the change-password call: the same status, code, message and error as the cancel-order
 * reply.
 */
public class ChangePasswordGetSet extends CancelOrdergettset {
}
