// Stand-in for the mobile ads SDK's initialisation listener.
package b.d.b.a.a.q;

public interface c_2 {
    void a(b_2 status);
}
