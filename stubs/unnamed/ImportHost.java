// Stand-in for a CameraX camera-pipe internal (the host whose controller CoroutineTask case 3 closes): only the members this code calls.
package unnamed;

public class ImportHost {
   public ImportController controller;
}
