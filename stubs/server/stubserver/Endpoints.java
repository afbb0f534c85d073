/* Stand-in shop backend (see StubServer): registers each area's endpoints. */
package stubserver;

final class Endpoints {
    static void registerAll() {
        AccountEndpoints.register();
        CatalogEndpoints.register();
    }
}
