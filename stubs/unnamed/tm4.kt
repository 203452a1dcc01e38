// Stand-in for DataStore's internal State.UnInitialized as the library copy names it: nothing read yet.
package unnamed

class tm4
