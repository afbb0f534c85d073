/*
 * Declares no methods, so implementing it places no obligations on a class.
 */
package google.android.goshoppilibrary.Interfaces;

public interface GetWalletsInterface {
}
