// Stand-in for a library-internal argument type that this code only hands on: no members are called here.
package unnamed

interface qa3
