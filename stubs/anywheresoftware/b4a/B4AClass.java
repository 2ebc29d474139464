// Stand-in for the B4A class-module contract.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();

    boolean IsInitialized();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public BA getBA() {
            return ba;
        }

        public boolean IsInitialized() {
            return ba != null;
        }

        /** The BA of the activity now shown, when there is one, else this class's BA. */
        public BA getActivityBA() {
            BA a = ba.activityBA();
            return a.activity != null ? a : ba;
        }
    }
}
