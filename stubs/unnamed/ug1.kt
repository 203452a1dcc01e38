// Stand-in for the flow collector type (kotlinx FlowCollector as the library names it) that t60 feeds: no members are called here.
package unnamed

interface ug1
