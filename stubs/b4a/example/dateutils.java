// Stand-in for the B4A DateUtils code module (used only as a field type).
package b4a.example;

public class dateutils {
}
