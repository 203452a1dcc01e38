// Stand-in for a CameraX camera-pipe internal (the controller CoroutineTask case 3 closes): only the members this code calls.
package unnamed;

public interface ImportController {
   void close();
}
