// Stand-in for the mobile ads SDK's initialisation status.
package b.d.b.a.a.q;

public class b_2 {
}
