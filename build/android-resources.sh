#!/bin/bash
# Build step run by Maven (antrun, generate-sources): unpacks the AARs that dependency:copy-dependencies
# put into target/aar/main and target/aar/test, puts their classes on the class paths, and links the
# app's resources with theirs through Debian's aapt into target/resources.ap_ and one R.java per package.
set -e
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# The app's own R packages (the code imports R from each of them).
PACKAGES="cn.com.obdarix.shuxiaotong.main:cn.com.obdarix.shuxiaotong.user:cn.com.obdarix.shuxiaotong.support"
PACKAGES="$PACKAGES:cn.com.obdarix.shuxiaotong.widget:cn.com.obdarix.shuxiaotong.social"
PACKAGES="$PACKAGES:cn.com.obdarix.shuxiaotong.membership:cn.com.obdarix.shuxiaotong.patriarchcenter"
PACKAGES="$PACKAGES:cn.com.obdarix.shuxiaotong.pay:cn.com.obdarix.shuxiaotong.viewbinding"
PACKAGES="$PACKAGES:cn.com.obdarix.refresh:cn.com.obdarix.slidingtablayout:cn.com.obdarix.mooc.component.push"

rm -rf $T/gen-r
# Unpacked AARs are kept between builds; this stamp names the unpack layout they were made with.
[ -f $T/aar/unpacked-v2 ] || rm -rf $T/aar/x
mkdir -p $T/aar/x $T/classes $T/test-classes $T/gen-r
RES=""
for scope in main test; do
  [ -d $T/aar/$scope ] || continue
  out=$T/classes
  [ $scope = test ] && out=$T/test-classes
  for f in $T/aar/$scope/*.aar; do
    n=$(basename "$f" .aar)
    d=$T/aar/x/$n
    # Unpacked once; a clean build (mvn clean) unpacks again.
    if [ -d "$d" ]; then fresh=""; else fresh=1; unzip -q -o "$f" -d "$d"; fi
    # Classes, and the Kotlin module files that make top-level functions (e.g. core-ktx) visible.
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -n "$fresh" ] && [ -f "$j" ] || continue
      unzip -q -o "$j" -d $out -x 'META-INF/*' 2>/dev/null || true
      unzip -q -o "$j" 'META-INF/*.kotlin_module' -d $out 2>/dev/null || true
    done
    # Test-only AARs and the pre-AndroidX support-compat (classes only, for ARouter) bring no resources.
    [ $scope = test ] && continue
    case $n in support-compat*) continue ;; esac
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PACKAGES="$PACKAGES:$p"
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      [ -n "$fresh" ] && {
      # aapt v1 does not know three aapt2-era idioms of these AARs.
      find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
        's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
         s/(<declare-styleable.*?<\/declare-styleable>)/my $s=$1; $s =~ s{(<attr name="android:[^"]*")\s+format="[^"]*"}{$1}g; $s/gse' {} +
      find "$d/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/="\@id\//="\@+id\//g' {} +
      }
      RES="$RES -S $d/res"
    fi
  done
done

touch $T/aar/unpacked-v2

ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f --auto-add-overlay --no-crunch  \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK -S src/main/res $RES $ASSETS \
  --extra-packages "$PACKAGES" -m -J $T/gen-r -F $T/resources.ap_
