public class AarBuild { public static void main(String[] a) { System.out.println("[aar-build] placeholder"); } }
