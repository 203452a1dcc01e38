// Stand-in for the DataStore internal state that must never reach an update (the library reports it as a DataStore bug).
package unnamed

class zy2
