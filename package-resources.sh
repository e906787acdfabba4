#!/usr/bin/env bash
# Packages the app's resources with aapt into target/resources.ap_, each id pinned to its value in R.java.
# Usage: package-resources.sh <framework jar>   (run from the project folder; Maven passes the android-all jar)
set -euo pipefail
rm -rf target/res
mkdir -p target
cp -r src/main/res target/res
# res/values/public.xml, derived from R.java: one <public> entry for each field, typed by the class that holds it.
awk '
  BEGIN { print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>" }
  /static final class/ { type = $5 }
  /public static int/ { split($4, f, "="); sub(/;.*/, "", f[2])
    printf "    <public type=\"%s\" name=\"%s\" id=\"%s\" />\n", type, f[1], f[2] }
  END { print "</resources>" }
' src/main/java/com/elnetia/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -I "$1" -F target/resources.ap_
