// Stand-in for the library-internal receiver that rl2.q fills: no members are called here.
package unnamed

interface gq0
