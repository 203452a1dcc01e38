// Stand-in for a kotlinx.coroutines channel internal that carries the undelivered element's result.
package unnamed;

public class ResultHolder2 {
    public Object result;
}
