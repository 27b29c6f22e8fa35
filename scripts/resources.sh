#!/usr/bin/env bash
# Unpacks each aar (copied by maven-dependency-plugin) in place, puts its classes on the compile
# classpath, makes its resources readable by aapt1, and compiles all resources into R and the
# resource apk that Robolectric loads.
# The test-scope aars only give their classes to the test classpath.
# Usage: resources.sh <aar dir> <classes dir> <R dir> <resource apk> <framework-res.apk>
#                     <test aar dir> <test classes dir>
set -e
aars=$1 classes=$2 rdir=$3 apk=$4 framework=$5 testaars=$6 testclasses=$7
res='' pkgs='com.meltezo.player'
for aar in "$aars"/*/*.aar; do
  [ -f "$aar" ] || continue
  d=$(dirname "$aar")
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$classes"; done
  if [ -d "$d/res" ]; then
    sed -i -E 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g' "$d"/res/values*/*.xml
    res="$res -S $d/res"
    pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
  fi
done
for aar in "$testaars"/*/*.aar; do
  [ -f "$aar" ] || continue
  d=$(dirname "$aar")
  unzip -qo "$aar" classes.jar -d "$d"
  unzip -qo "$d/classes.jar" -d "$testclasses"
done
assets=''
[ -d src/main/assets ] && assets='-A src/main/assets'
mkdir -p "$rdir"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res $assets \
  -I "$framework" -J "$rdir" --extra-packages "$pkgs" -F "$apk"
