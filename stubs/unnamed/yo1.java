// Stand-in for the Measurement SDK's flag source a flag reads from: no members are read here.
package unnamed;

public class yo1 {
}
